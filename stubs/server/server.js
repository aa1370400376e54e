// Stand-ins for the servers the app calls, in one process (started by stubs/start):
// - the JSON documents and images of data/ and www/ on ports 80 and 443 (TLS),
// - the real parse-server on PostgreSQL at http://localhost:1337/parse, seeded with the hero images,
// - an SMTPS server on 465 that accepts any login and keeps each mail in ../run/mail.
const fs = require('fs');
const path = require('path');
const http = require('http');
const https = require('https');
const express = require('express');
const { ParseServer } = require('parse-server');
const FSFilesAdapter = require('@parse/fs-files-adapter');
const { SMTPServer } = require('smtp-server');

const run = path.join(__dirname, '..', 'run');
const tls = { key: fs.readFileSync(path.join(run, 'key.pem')), cert: fs.readFileSync(path.join(run, 'cert.pem')) };
// the app's settings (src/main/res/values/strings.xml)
const appId = 'digital-kosovo';
const clientKey = 'digital-kosovo-client';
const masterKey = 'stand-in-master-key';
const parseUrl = 'http://localhost:1337/parse';

const web = express();
web.get('/j-home/', (req, res) => res.sendFile(path.join(__dirname, 'data', 'j-home.json')));
web.get('/j-items/', (req, res) => res.sendFile(path.join(__dirname, 'data', 'j-items.json')));
web.use(express.static(path.join(__dirname, 'www')));
http.createServer(web).listen(80);
https.createServer(tls, web).listen(443);

const mailDir = path.join(run, 'mail');
fs.mkdirSync(mailDir, { recursive: true });
new SMTPServer({
  secure: true,
  ...tls,
  onAuth(auth, session, callback) {
    callback(null, { user: auth.username });
  },
  onData(stream, session, callback) {
    const chunks = [];
    stream.on('data', (chunk) => chunks.push(chunk));
    stream.on('end', () => {
      const file = path.join(mailDir, `${Date.now()}-${session.id}.eml`);
      fs.writeFileSync(file, Buffer.concat(chunks));
      console.log(`mail from ${session.envelope.mailFrom.address} to ${session.envelope.rcptTo.map((r) => r.address).join(', ')}: ${file}`);
      callback();
    });
  },
}).on('error', (error) => console.log(`smtp: ${error.message}`)).listen(465);

async function parseRequest(route, method, body, contentType = 'application/json') {
  const response = await fetch(parseUrl + route, {
    method,
    headers: { 'X-Parse-Application-Id': appId, 'X-Parse-Master-Key': masterKey, 'Content-Type': contentType },
    body,
  });
  return response.json();
}

// Uploads each image of data/hero-images.json as a Parse file, once.
async function seed() {
  const existing = await parseRequest('/classes/KosovoImages?limit=1', 'GET');
  if (existing.results.length) return;
  const images = require('./data/hero-images.json');
  for (const [index, image] of images.entries()) {
    const file = await parseRequest(`/files/${image.file}`, 'POST', fs.readFileSync(path.join(__dirname, 'data', image.file)), 'image/png');
    await parseRequest('/classes/KosovoImages', 'POST', JSON.stringify({
      imageId: index + 1,
      imageFile: { __type: 'File', name: file.name },
      imageDescription: image.description,
      imageAuthorAndDate: image.authorAndDate,
    }));
  }
  await parseRequest('/classes/TotalImagesNumber', 'POST', JSON.stringify({ totalImagesNumber: images.length }));
}

(async () => {
  const parse = new ParseServer({
    databaseURI: 'postgres://parse:parse@localhost:5432/parse',
    appId,
    clientKey,
    masterKey,
    serverURL: parseUrl,
    filesAdapter: new FSFilesAdapter(),
  });
  await parse.start();
  const app = express();
  app.use('/parse', parse.app);
  await new Promise((resolve) => app.listen(1337, resolve));
  await seed();
  console.log('ready');
})();
